package unnamed

// SuspendTask's names for kotlinx.coroutines things and for the toolkit stand-ins they are.
typealias ProducerScopeHandle = kotlinx.coroutines.channels.ProducerScope<Any?>
typealias JobHandle = kotlinx.coroutines.Job
typealias Awaitable = kotlinx.coroutines.Deferred<Any?>
typealias EventSource = kotlinx.coroutines.flow.SharedFlow<Any?>
typealias StateFlowSource = kotlinx.coroutines.flow.StateFlow<Any?>
typealias ValueReceiver = MutableValue
typealias InputScope = GestureTarget
typealias ScrollPriority = MutationPriority
typealias FloatAnimator = AnimatedValue
typealias AnimationConfig = AnimationSpec
typealias Delays = Coroutines
typealias Jobs = Coroutines
typealias ScopeCalls = ScopeHelpers

fun Awaitable.await(c: Continuation): Any? = Suspending.call(c) { await() }
