package aitask

/** The preset list adapter under the name the AI task screen uses. */
typealias PresetAdapter = app.ai.coroutines.PresetListAdapter
