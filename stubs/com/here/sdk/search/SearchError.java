// A stand-in for the HERE SDK (com.here.sdk.search.SearchError): only the members this app uses.
package com.here.sdk.search;

public enum SearchError {
    NO_RESULTS_FOUND,
    INVALID_ARGUMENT,
    OPERATION_CANCELLED,
    INTERNAL_ERROR
}
