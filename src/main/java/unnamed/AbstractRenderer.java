package unnamed;

abstract class AbstractRenderer extends BaseRenderer
{

}
