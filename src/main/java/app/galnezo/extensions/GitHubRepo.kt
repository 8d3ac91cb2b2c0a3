package app.galnezo.extensions

/** A GitHub repository an extension comes from ("owner/name"). */
data class GitHubRepo(val owner: String, val name: String) {
    val fullName: String get() = "$owner/$name"

    override fun toString(): String = fullName

    companion object {
        /** "owner/name", "github:owner/name" or a github.com url; null for anything else. */
        @JvmStatic
        fun parse(text: String): GitHubRepo? {
            val path = text.trim().removePrefix("github:").removePrefix("https://").removePrefix("http://")
                .removePrefix("www.").removePrefix("github.com/").removeSuffix("/").removeSuffix(".git")
            val parts = path.split('/')
            val name = Regex("[A-Za-z0-9_.-]+")
            if (parts.size != 2 || !parts.all { name.matches(it) } || parts[0] == "topic") return null
            return GitHubRepo(parts[0], parts[1])
        }
    }
}
