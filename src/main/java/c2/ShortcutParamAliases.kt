package c2

// The names ShortcutActionDispatcher builds the params of a shortcut action by.
typealias l0_2 = app.model.SetWifiParams
typealias N_2 = app.model.LaunchAppParams
typealias k0_2 = app.model.SetVolumeParams
typealias j0_2 = app.model.SetBrightnessParams
typealias t0_2 = app.model.ShowPhotoParams
