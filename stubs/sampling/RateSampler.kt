// Stand-in for the monitoring SDK's internals: a sampler by percentage.
package sampling

import kotlin.random.Random

/** Keeps about [rate] percent of the calls to [sample] (0 keeps none, 100 keeps all). */
class RateSampler(val rate: Float) {
    fun sample(): Boolean = Random.nextFloat() * 100f < rate
}
