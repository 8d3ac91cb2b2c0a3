/*
 * Value pair of translated text and an optional source language, with equality and hashing over
 * both.
 */
package unnamed;


public final class TranslationResponse {

    public final String text;

    public final String sourceLanguage;

    public TranslationResponse(String str, String str2) {
        this.text = str;
        this.sourceLanguage = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranslationResponse)) {
            return false;
        }
        TranslationResponse translationResponse = (TranslationResponse) obj;
        // text must be non-null, while sourceLanguage may be null and is compared null-aware.
        return this.text.equals(translationResponse.text) && ObjectChecks.areEqual(this.sourceLanguage, translationResponse.sourceLanguage);
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.text.hashCode() * 31;
        String str = this.sourceLanguage;
        // A null language adds 0, so a text hash of h gives 31h.
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        // The output starts with the prefix Response, not the class name.
        return HashUtils.concat("Response(text=", this.text, ", sourceLanguage=", this.sourceLanguage, ")");
    }
}
