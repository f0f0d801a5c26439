// Stands in for the hosting service client's value object: the base of the values read from the hosting service's JSON.
package unnamed;

public class BaseConfig {
}
