package databinding

/** The AI task screen's binding under the name the screen uses. */
typealias ActivityAiTaskBinding = AiTaskActivityBinding
