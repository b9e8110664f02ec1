// Stand-in for the maker's published-API marker, which no registry serves.
package com.vector.annotations.publishedapi;

public @interface PublishedApi
{
    ChangePolicy value();
}
