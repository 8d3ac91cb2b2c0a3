package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public final class TypePair {
    public final ActivityResultCallback first;
    public final ActivityResultContract second;

    /**
     * Arguments come in as (contract, options) but are stored as first = options, second =
     * contract. Both must be non-null.
     */
    public TypePair(ActivityResultContract contract, ActivityResultCallback options) {
        options.getClass();
        contract.getClass();
        this.first = options;
        this.second = contract;
    }
}
