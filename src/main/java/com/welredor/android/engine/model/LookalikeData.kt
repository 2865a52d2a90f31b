package com.welredor.android.engine.model

/**
 * Lookalike models: each model id with the weights the engine scores first-party data against.
 */
data class LookalikeData(val models: List<Model> = emptyList()) {
    data class Model(val id: String, val weights: Map<String, Double>)
}
