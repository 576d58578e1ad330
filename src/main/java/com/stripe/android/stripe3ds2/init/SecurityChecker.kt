@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // SecurityCheck and Warning are internal to the served stripe-3ds2 module
package com.stripe.android.stripe3ds2.init

/**
 * Interface to perform security checks
 */
fun interface SecurityChecker {
    /**
     * Returns the warnings of the checks that fire, in list order; empty when none do.
     */
    fun getWarnings(): List<Warning>

    class Default internal constructor(
        private val securityChecks: List<SecurityCheck> = DEFAULT_CHECKS
    ) : SecurityChecker {
        /**
         * Performs [securityChecks] to retrieve a [List] of [Warning] when appropriate
         */
        override fun getWarnings() =
            securityChecks
                .filter { it.check() }
                .map { it.warning }

        private companion object {
            /**
             * Warnings keep this order: root, tampering, emulator, debugger, unsupported OS.
             */
            @Suppress("MemberVisibilityCanBePrivate")
            val DEFAULT_CHECKS = listOf(
                SecurityCheck.RootedCheck(),
                SecurityCheck.Tampered(),
                SecurityCheck.Emulator(),
                SecurityCheck.DebuggerAttached(),
                SecurityCheck.UnsupportedOS()
            )
        }
    }
}
