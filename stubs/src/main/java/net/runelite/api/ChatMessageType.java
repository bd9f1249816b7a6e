// Stand-in for the client: the kinds of chat message.
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE,
	PUBLICCHAT
}
