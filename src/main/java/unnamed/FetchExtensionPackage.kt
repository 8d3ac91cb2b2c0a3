package unnamed

import app.galnezo.extensions.Catalog
import app.galnezo.extensions.ExtensionException
import app.galnezo.extensions.ExtensionPackage
import app.galnezo.extensions.GitHubRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * downloads the chosen extension for install. a github entry is fetched from
 * its repo, with the sha256 the catalog lists when one is given, and its
 * package id has to match the catalog's; any other entry is fetched through
 * the catalog index on the io dispatcher. returns the raw archive bytes
 * together with the parsed package.
 */
suspend fun fetchExtensionPackage(
  entry: Catalog.Entry,
  indexUrl: String,
): FetchedPackage {
  // A null repo, or a repo that GitHubRepo.parse turns into null, takes the catalog index path
  // below instead.
  val githubRepo = entry.repo?.let { GitHubRepo.parse(it) }
  if (githubRepo != null) {
    // A blank sha256 is passed as null, so only a listed hash is handed to fetchFromRepo.
    val resolved = AppStorage.fetchFromRepo(githubRepo, sha256 = entry.sha256.takeIf(String::isNotBlank))
    if (resolved.pkg.manifest.id != entry.id) {
      // the store lists the extension under one id while the fetched package
      // publishes a different one
      throw ExtensionException(
        "the package is ${resolved.pkg.manifest.id}, the store lists ${entry.id}",
      )
    }
    return resolved
  }
  // The index fetch runs on the IO dispatcher. The third FetchedPackage field is always null on
  // this path.
  val (archive, pkg) = withContext(Dispatchers.IO) { ExtensionRepository.fetchPackage(indexUrl, entry) }
  return FetchedPackage(archive, pkg, null)
}
