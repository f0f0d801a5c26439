/*
 * Looks an id up in the inherited map and returns the fixed fallback object whenever that lookup
 * yields null.
 */
package unnamed;

public class FallbackMapper extends RegistryMap
{
	private final Object fallback;

	public FallbackMapper(Object fallback)
	{
		this.fallback = fallback;
	}

	@Override
	public Object apply(Object id)
	{
		Object o = super.apply(id);
		return o == null ? this.fallback : o;
	}
}
