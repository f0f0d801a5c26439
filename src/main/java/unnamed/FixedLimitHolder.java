package unnamed;

public class FixedLimitHolder extends BlockItem {

	public FixedLimitHolder(Block baseBlock) {
		super(baseBlock);
	}

	@Override
	public int getMetadata(int value) {
		return 7;
	}

}
