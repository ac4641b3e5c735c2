package app.model

// The names ShortcutActionDispatcher builds the params of a shortcut action by.
typealias N0_2 = VibrateModeParams
typealias y0_2 = ToggleTorchParams
typealias E_2 = DndModeParams
typealias Z_2 = RandomNumberParams
typealias T_2 = NavigateParams
typealias Y_2 = PlayVideoParams
typealias V_2 = OpenFileParams
