/*
 * A damage source that names a given entity as responsible: getEntity returns it, and the death
 * message is built from the damage type, the victim and that entity. When the entity is a
 * LivingEntity holding a custom-named item and an extended translation key exists, the message
 * also includes the item. isDifficultyScaled depends only on the type of the wrapped entity.
 */
package unnamed;

public class WrappedEntity extends DamageSource 
{
	protected Entity wrappedTarget;
	
	public WrappedEntity(String damageType, Entity wrappedTarget) 
	{
		super(damageType);
		this.wrappedTarget = wrappedTarget;
	}
	
	@Override
	public Entity getEntity()
    {
        return this.wrappedTarget;
    }
	
	/**
     * Returns the message to be displayed on player death.
     */
	@Override
	public Expression getDeathMessage(LivingEntity player)
    {
        // wrappedTarget must not be null here, because its display name is used in both message
        // branches.
        ItemStack2 itemstack = this.wrappedTarget instanceof LivingEntity ? ((LivingEntity)this.wrappedTarget).getHeldItem() : null;
        // s is a fixed key prefix plus damageType. s1 adds a suffix and is used only if
        // Translator2 can translate it; otherwise the message falls back to s without the item.
        String s = strings[1] + this.damageType;
        String s1 = s + strings[0];
        return itemstack != null && itemstack.hasCustomName() && Translator2.canTranslate(s1) ? new FormattedMessage2(s1, player.getDisplayName(), this.wrappedTarget.getDisplayName(), itemstack.toTextComponent()): new FormattedMessage2(s, player.getDisplayName(), this.wrappedTarget.getDisplayName());
    }
	
	/**
     * True only when the wrapped target is a Player2 that is not a Player4.
     */
	@Override
    public boolean isDifficultyScaled()
    {
        // instanceof is already false for null, so the result is true for any LivingEntity that is
        // not a Player2.
        return this.wrappedTarget != null && this.wrappedTarget instanceof LivingEntity && !(this.wrappedTarget instanceof Player2);
    }
    
    // XOR-obfuscated message table
    private static final String[] strings = decode(new String[]
    { 
    	"", "",
    });  
    
    /**
     * Same position-keyed XOR step as the other decode methods, but with its own cycle of five
     * keys.
     */
    private static String[] decode(String[] input) 
    {
    	String[] output = new String[input.length];
    	
    	for (int i = 0; i < input.length; i++)
    	{
    		char[] chars = input[i].toCharArray();
    		
    		for (int j = 0; j < chars.length; j++)
    		{
    			int key;
    			
    			switch (j % 5)
    			{
    				case 0: key = 11; break;
    				case 1: key = 26; break;
    				case 2: key = 67; break;
    				case 3: key = 48; break;
    				default: key = 6; break;
    			}
    			
    			chars[j] = (char)(chars[j] ^ key);
    		}
    		
    		output[i] = new String(chars).intern();
    	}
    	
    	return output;
    }
}
