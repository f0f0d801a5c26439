/*
 * Potion subclass whose attribute amount grows with level i as (i+1) times 1.3, or (i+1) times
 * -0.5 for POTION_18.
 */
package unnamed;

public class AmplifiedEffect extends Potion
{
	protected AmplifiedEffect(final int i, final boolean flag, final int j)
	{
		super(i, flag, j);
	}

	@Override
	public double getAttributeAmount(final int i, final AttributeModifier attributemodifier)
	{
		return (this.id == Potion.POTION_18.id) ? (-0.5f * (i + 1)) : (1.3 * (i + 1));
	}
}
