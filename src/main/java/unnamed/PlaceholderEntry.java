package unnamed;

public class PlaceholderEntry extends Event
{
}
