package unnamed;

public class ProcessingContainer extends Container2 {

	private BeaconTileEntity tileEntity;
	private final FuelSlot fuelSlot;
	private int syncedValue0;
	private int syncedValue1;
	private int syncedValue2;

	public ProcessingContainer(Inventory2 inventory, BeaconTileEntity tileEntity) {
		this.tileEntity = tileEntity;
		this.addSlot(this.fuelSlot = new FuelSlot(tileEntity, 0, 136, 110));
		int slot0 = 36;
		int slot1 = 137;

		int index;
		for(index = 0; index < 3; ++index) {
			for(int i = 0; i < 9; ++i) {
				this.addSlot(new Slot(inventory, i + index * 9 + 9, slot0 + i * 18, slot1 + index * 18));
			}
		}

		for(index = 0; index < 9; ++index) {
			this.addSlot(new Slot(inventory, index, slot0 + index * 18, 58 + slot1));
		}

		this.syncedValue0 = tileEntity.getLevels();
		this.syncedValue1 = tileEntity.getPrimaryEffect();
		this.syncedValue2 = tileEntity.getSecondaryEffect();
	}

	@Override
	public void addListener(ContainerListener listener) {
		super.addListener(listener);
		listener.onPropertyChanged(this, 0, this.syncedValue0);
		listener.onPropertyChanged(this, 1, this.syncedValue1);
		listener.onPropertyChanged(this, 2, this.syncedValue2);
	}

	@Override
	public void updateProgressBar(int index, int value) {
		if(index == 0) {
			this.tileEntity.setLevels(value);
		}

		if(index == 1) {
			this.tileEntity.setPrimaryEffect(value);
		}

		if(index == 2) {
			this.tileEntity.setSecondaryEffect(value);
		}

	}

	public BeaconTileEntity getTileEntity() {
		return this.tileEntity;
	}

	@Override
	public boolean canInteractWith(Player2 player) {
		return this.tileEntity.canInteract(player);
	}

	@Override
	public ItemStack2 transferStackInSlot(Player2 player, int slotIndex) {
		ItemStack2 itemStack = null;
		Slot slot = (Slot)this.inventorySlots.get(slotIndex);
		if(slot != null && slot.hasStack()) {
			ItemStack2 itemStack2 = slot.getStack();
			itemStack = itemStack2.copy();
			if(slotIndex == 0) {
				if(!this.mergeItemStack(itemStack2, 1, 37, true)) {
					return null;
				}

				slot.mergeStacks(itemStack2, itemStack);
			} else if(!this.fuelSlot.hasStack() && this.fuelSlot.isItemValid(itemStack2) && itemStack2.stackSize == 1) {
				if(!this.mergeItemStack(itemStack2, 0, 1, false)) {
					return null;
				}
			} else if(slotIndex >= 1 && slotIndex < 28) {
				if(!this.mergeItemStack(itemStack2, 28, 37, false)) {
					return null;
				}
			} else if(slotIndex >= 28 && slotIndex < 37) {
				if(!this.mergeItemStack(itemStack2, 1, 28, false)) {
					return null;
				}
			} else if(!this.mergeItemStack(itemStack2, 1, 37, false)) {
				return null;
			}

			if(itemStack2.stackSize == 0) {
				slot.putStack(null);
			} else {
				slot.onSlotChanged();
			}

			if(itemStack2.stackSize == itemStack.stackSize) {
				return null;
			}

			slot.onPickup(player, itemStack2);
		}

		return itemStack;
	}

	class FuelSlot extends Slot {
		public FuelSlot(ItemContainer container, int index, int slotIndex, int slotX) {
			super(container, index, slotIndex, slotX);
		}

		@Override
		public boolean isItemValid(ItemStack2 item) {
			return item == null?false:(item.getType() == Items.emerald?true:(item.getType() == Items.diamond?true:(item.getType() == Items.goldIngot?true:item.getType() == Items.ironIngot)));
		}

		@Override
		public int getMaxSlotCount() {
			return 1;
		}
	}
}
