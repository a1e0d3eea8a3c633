/*
 * Checks that each spring-spec lambda builds a SpringSpec with its own stiffness: 1500, 10000, 200
 * and 400 for default, fast, slow and medium.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class SpringSpecsTest {
    @Test fun eachKeyedLambdaRunsItsOwnBody() {
        val stiffness = listOf(SpringSpecs.DEFAULT_SPRING, SpringSpecs.FAST_SPRING, SpringSpecs.SLOW_SPRING, SpringSpecs.MEDIUM_SPRING)
            .map { (it.invoke(null, 0) as SpringSpec).stiffness }
        assertEquals(listOf(1500f, 10000f, 200f, 400f), stiffness)
    }
}
