package app.cloud

/** The outcome of a cloud upload, under the name the social page's upload coroutines use. */
typealias FileUploadResult = ShareResult
