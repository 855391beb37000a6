/*
 * Lists two contact kinds, one for web and one for e-mail targets.
 */
package com.evrivo.duden.base_0369.german_german;

enum ContactType {
    WWW,
    E_MAIL
}
