// Stand-in for the maker's published-API enum, which no registry serves: only the value used here.
package com.vector.annotations.publishedapi;

public enum ChangePolicy
{
    ADDITIONS_ALLOWED
}
