package unnamed;

public class ResultSlot extends Slot {
	private final RecipeInventory craftMatrix;
	private Player2 player;
	private int amountCrafted;
	private final Attacker statHandler;

	public ResultSlot(Player2 player, Attacker statHandler, RecipeInventory craftMatrix, int index, int slotIndex, int slotX) {
		super(craftMatrix, index, slotIndex, slotX);
		this.player = player;
		this.statHandler = statHandler;
		this.craftMatrix = craftMatrix;
	}

	@Override
	public boolean isItemValid(ItemStack2 item) {
		return false;
	}

	@Override
	public ItemStack2 decrStackSize(int amount) {
		if(this.hasStack()) {
			this.amountCrafted += Math.min(amount, this.getStack().stackSize);
		}

		return super.decrStackSize(amount);
	}

	@Override
	protected void onStackGrow(ItemStack2 item, int amount) {
		this.amountCrafted += amount;
		this.onTake(item);
	}

	@Override
	protected void onTake(ItemStack2 item) {
		item.onItemUsed(this.player.world, this.player, this.amountCrafted);
		this.amountCrafted = 0;
	}

	@Override
	public void onPickup(Player2 player, ItemStack2 item) {
		this.onTake(item);
		Offer offer = this.craftMatrix.getRecipe();
		if(offer != null) {
			ItemStack2 item1 = this.craftMatrix.getStackInSlot(0);
			ItemStack2 item2 = this.craftMatrix.getStackInSlot(1);
			if(this.matchesAndConsume(offer, item1, item2) || this.matchesAndConsume(offer, item2, item1)) {
				this.statHandler.setLocation(offer);
				if(item1 != null && item1.stackSize <= 0) {
					item1 = null;
				}

				if(item2 != null && item2.stackSize <= 0) {
					item2 = null;
				}

				this.craftMatrix.setStack(0, item1);
				this.craftMatrix.setStack(1, item2);
			}

		}
	}

	private boolean matchesAndConsume(Offer offer, ItemStack2 item1, ItemStack2 item2) {
		ItemStack2 item3 = offer.getFirstItem();
		ItemStack2 item4 = offer.getSecondItem();
		if(item1 != null && item1.getType() == item3.getType()) {
			if(item4 == null || item2 == null || item4.getType() != item2.getType()) {
				if(item4 == null && item2 == null) {
					item1.stackSize -= item3.stackSize;
					return true;
				}

				return false;
			}

			item1.stackSize -= item3.stackSize;
			item2.stackSize -= item4.stackSize;
			return true;
		}

		return false;
	}
}
