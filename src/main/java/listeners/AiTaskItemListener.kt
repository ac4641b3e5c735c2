package listeners

import app.model.AiTaskData

/** A tap on a task of the AI task history (CardClickListener 0); the history screen passes it as a trailing lambda. */
fun interface AiTaskItemListener {
    /**
     * A fun interface, so Kotlin callers can pass a lambda for accept.
     */
    fun accept(task: AiTaskData)
}
