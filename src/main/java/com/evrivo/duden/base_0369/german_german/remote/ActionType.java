/*
 * Request kinds; each name, appended to the package prefix, forms a service intent action.
 */
package com.evrivo.duden.base_0369.german_german.remote;

enum ActionType {
    GET_INFO,
    GET_ALL_INFO,
    GET_ARTICLE,
    GET_ARTICLE_NAME,
    FIND_ARTICLES;
}
