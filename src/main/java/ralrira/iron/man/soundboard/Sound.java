/*
 * A plain mutable holder: each getter returns what its setter last stored, so an unset description
 * reads null and an unset resource id reads zero.
 */
package ralrira.iron.man.soundboard;

/**
 * One clip on the soundboard: the text on its button and its raw resource.
 */
public class Sound
{
	private String description;
	private int soundResourceId;

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public int getSoundResourceId()
	{
		return soundResourceId;
	}

	public void setSoundResourceId(int soundResourceId)
	{
		this.soundResourceId = soundResourceId;
	}
}
