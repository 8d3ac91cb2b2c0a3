// No DJ 1.0: takes over the home's DJ part (its manifest's parts), so the app leaves its DJ out.
