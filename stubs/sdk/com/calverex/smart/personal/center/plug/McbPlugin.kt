// Stand-in for the vendor plugin host's package matcher: no plugin package is installed in this build.
package com.calverex.smart.personal.center.plug

object McbPlugin {
    val `interface` = PackageMatcher(emptySet())

    class PackageMatcher(private val packages: Set<String>) {
        fun isMatchPackages(name: String): Boolean = name in packages
    }
}
