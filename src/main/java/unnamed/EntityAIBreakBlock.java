package unnamed;

public class EntityAIBreakBlock extends Goal {
   private ArmoredMob owner;
   private World world;
   int timer;

   public EntityAIBreakBlock(ArmoredMob mobEntity) {
      this.owner = mobEntity;
      this.world = mobEntity.world;
      this.setMutexBits(7);
   }

   public boolean shouldExecute() {
	      if (this.owner.getRandom().nextInt(this.owner.isChild() ? 50 : 1000) != 0) {
	         return false;
	      } else {
	         int x = MathHelper.floor(this.owner.posX);
	         int y = MathHelper.floor(this.owner.posY);
	         int z = MathHelper.floor(this.owner.posZ);
	         return this.world.getBlock(x, y, z) == Blocks.tallGrass && this.world.getBlockMetadata(x, y, z) == 1 ? true : this.world.getBlock(x, y - 1, z) == Blocks.GRASS;
	      }
	   }

   public void start() {
      this.timer = 40;
      this.world.setEntityState(this.owner, (byte) 10);
      this.owner.getNavigator().clearPath();
   }

   public void reset() {
      this.timer = 0;
   }

   public boolean shouldContinueExecuting() {
      return this.timer > 0;
   }

   public int getTimer() {
      return this.timer;
   }

   public void updateTask() {
      this.timer = Math.max(0, this.timer - 1);
      if (this.timer == 4) {
         int x = MathHelper.floor(this.owner.posX);
         int y = MathHelper.floor(this.owner.posY);
         int z = MathHelper.floor(this.owner.posZ);
         if (this.world.getBlock(x, y, z) == Blocks.tallGrass) {
            if (this.world.getGameRules().getBoolean(gameRuleKey)) {
               this.world.destroyBlock(x, y, z, false);
            }

            this.owner.onDeathTick();
         } else if (this.world.getBlock(x, y - 1, z) == Blocks.GRASS) {
            if (this.world.getGameRules().getBoolean(gameRuleKey)) {
               this.world.playEvent(2001, x, y - 1, z, Block.getIdFromBlock(Blocks.GRASS));
               this.world.setBlock(x, y - 1, z, Blocks.DIRT, 0, 2);
            }

            this.owner.onDeathTick();
         }
      }

   }
   
   private static final String gameRuleKey;
	static {
		char[] data = "".toCharArray();
		for (int i = 0; i < data.length; ++i) {
			data[i] ^= (char) (2 != 0 ? i % 5 == 0 ? 0x32 : i % 5 == 1 ? 0x49 : i % 5 == 2 ? 0x5B
					: i % 5 == 3 ? 0x77 : 0x6D : 0x0);
		}
		gameRuleKey = new String(data).intern();
	}
}
