// Stand-in for the outside favourites/history sync library: SyncWordItem only stores a value of this type.
package com.evrivo.sync;

public enum SyncAction {
}
