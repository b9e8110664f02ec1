// Stand-in for the maker's obfuscation marker, which no registry serves: keeps a type's names.
package com.vector.annotations.obfuscation;

public @interface Keep
{
}
