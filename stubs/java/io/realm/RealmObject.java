/* Stand-in for Realm's RealmObject (see Realm): the base of a stored class. */
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
