package unnamed;

public class ConditionalTargetGoal extends NearestAttackableTargetGoal {
	private TameableMob theEntityTameable;
	public ConditionalTargetGoal(TameableMob theEntityTameableIn, Class targetClassIn, int chance, boolean checkSight){
		super(theEntityTameableIn, targetClassIn, chance, checkSight);
		this.theEntityTameable = theEntityTameableIn;

	}
	public boolean shouldExecute(){
		return !this.theEntityTameable.isSitting() && super.shouldExecute() ? true : false ;
		
	}
}
