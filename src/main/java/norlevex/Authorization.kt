/*
 * The decoded authorization token: the expiry (epoch seconds) the vendor's
 * server granted to each feature, by feature name ("users", "extraction.samsung_health",
 * "extraction.steps", "extraction.calories"). A feature left out has no grant.
 */
package norlevex

class Authorization(val features: Map<String, Long>)
