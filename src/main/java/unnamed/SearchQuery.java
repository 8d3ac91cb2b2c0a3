/*
 * Value object for a search command: two instances are equal when their query strings are equal,
 * the hash is the query's hash, and toString renders Search(query=...).
 */
package unnamed;

public final class SearchQuery implements CliCommand {
   public final String query;

   public SearchQuery(String query) {
      this.query = query;
   }

   @Override
   public boolean equals(Object other) {
      // A null query makes hashCode, and equals against another instance, throw
      // NullPointerException.
      if (this != other) {
         if (other instanceof SearchQuery) {
            SearchQuery that = (SearchQuery)other;
            if (this.query.equals(that.query)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return this.query.hashCode();
   }

   @Override
   public String toString() {
      return HashUtils.concat("Search(query=", this.query, ")");
   }
}
