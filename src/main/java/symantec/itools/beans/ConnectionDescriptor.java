/*
 * One connection a bean offers a visual builder: its direction ("input" or "output"), the type
 * of the value, the code template with %name% and %arg%, and a description.
 */
package symantec.itools.beans;

public class ConnectionDescriptor implements java.io.Serializable
{
	public ConnectionDescriptor(String direction, String type, String reserved, String code, String description)
	{
		this.direction = direction;
		this.type = type;
		this.reserved = reserved;
		this.code = code;
		this.description = description;
	}

	public String getDirection()	{ return direction; }
	public String getType()			{ return type; }
	public String getCode()			{ return code; }
	public String getDescription()	{ return description; }

	protected String direction;
	protected String type;
	protected String reserved;
	protected String code;
	protected String description;
}
