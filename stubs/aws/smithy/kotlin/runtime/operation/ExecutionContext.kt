// Stand-in for the runtime's operation context; this library's serializers take it and read nothing
// from it. It is not the published runtime.
package aws.smithy.kotlin.runtime.operation

/**
 * The context one operation runs in.
 */
class ExecutionContext
