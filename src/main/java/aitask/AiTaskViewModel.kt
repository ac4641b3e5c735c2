package aitask

/** The AI task screen's view model under the name the screen uses. */
typealias AiTaskViewModel = app.ai.coroutines.SetRedpacketStatusCoroutine
