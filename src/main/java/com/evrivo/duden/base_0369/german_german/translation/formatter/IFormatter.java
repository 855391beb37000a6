package com.evrivo.duden.base_0369.german_german.translation.formatter;

/**
 * Typographer interface
 */
public interface IFormatter
{
}
