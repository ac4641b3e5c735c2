package app.udisk.share

import android.app.Application
import udisk.UdiskShareViewModel

/** The U-disk share screen's view model (udisk.UdiskShareViewModel) under the name the screen creates it by. */
class ShareViewModel(application: Application) : UdiskShareViewModel(application)
