/*
 * Names the items of dictionary information, one constant per item.
 */
package com.evrivo.duden.base_0369.german_german;

enum DictionaryInfoKey {
    name,
    year,
    version,
    word_number,
    sound_number,
    spanish_name,
    copy_status,
    dict_info
}
