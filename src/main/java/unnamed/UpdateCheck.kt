package unnamed

/** An update found newer than the installed version; [extraKeys] are the grants it keeps. */
class UpdateCheck(@JvmField val extraKeys: Set<String>)
