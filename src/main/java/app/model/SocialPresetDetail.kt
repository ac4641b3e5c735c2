package app.model

/** The avatar/banner reply, under the name the share screens use. */
typealias SocialPresetDetail = AvatarBannerData
