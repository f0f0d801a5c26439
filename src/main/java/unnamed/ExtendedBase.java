package unnamed;

public class ExtendedBase extends Base {

}
