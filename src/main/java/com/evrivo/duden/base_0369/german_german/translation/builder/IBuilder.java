/*
 * Marker interface with no members, implemented by BaseBuilder.
 */
package com.evrivo.duden.base_0369.german_german.translation.builder;

public interface IBuilder {
}
