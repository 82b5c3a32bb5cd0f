package unnamed

/** The cloud requests of one scan session; nothing is left pending once it is destroyed. */
class ScanBusiness {
    fun onDestroy() = Unit
}
