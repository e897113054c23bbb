/*
 * Interface with no members, so it can serve only as a type marker.
 */
package norlevex;

public interface AuthorizationDao {
}
