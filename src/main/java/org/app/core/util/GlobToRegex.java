package org.app.core.util;

import java.util.Stack;

public class GlobToRegex
{
    /**
     * Converts a glob to a regex string: * becomes .*, ? becomes ., {a,b} becomes (a|b), and {!a}
     * becomes (?!a).*. Only . + ( ) are escaped; other characters are copied as they are and keep
     * their regex meaning. A null glob throws NullPointerException.
     */
    public static String toRegex(String glob)
    {
        // New sentinel objects, compared by identity on the stack, tell the two group kinds apart.
        Object NEGATED_GROUP = new Object();
        Object REGULAR_GROUP = new Object();
        Stack<Object> groupState = new Stack<Object>();
        StringBuffer result = new StringBuffer();
        boolean inEscapeMode = false;
        
        // Loop and convert the glob syntax to regex
        for (int i = 0; i < glob.length(); i ++)
        {
            char ch = glob.charAt(i);
            
            // A backslash makes the next character literal by writing it with a backslash in
            // front. A trailing backslash sets escape mode as the loop ends, so it produces no
            // output.
            if (inEscapeMode)
            {
                // If we are in escape mode, just append this character
                result.append('\\');
                result.append(ch);
                inEscapeMode = false;
            }
            
            else
            {
                switch (ch)
                {
                    case '\\':
                        inEscapeMode = true;
                        break;

                    case '*':
                        result.append(".*");
                        break;

                    case '?':
                        result.append('.');
                        break;

                    case '.':
                    case '+':
                    case '(':
                    case ')':
                        // Escape special regex characters -
                        // the list is not complete!
                        result.append('\\');
                        result.append(ch);
                        break;

                    case ',':
                        // If we are currently in a regular group, replace ","
                        // with "|" in the output - otherwise, just add it
                        if (!groupState.isEmpty() && groupState.peek() == REGULAR_GROUP)
                            result.append('|');
                        else            
                            result.append(',');
                        break;

                    case '{':
                        // Start of a new group - decide if it's regular or
                        // negated and output '('
                        result.append('(');

                        // If the next char is '!', we have a negated group,
                        // otherwise it is a regular one
                        if (i + 1 != glob.length() && glob.charAt(i + 1) == '!')
                        {
                            // Negated group - instead of !, output '?'
                            // and remember the current mode
                            result.append('?');
                            // The '!' is not skipped here. It is read next as a default character,
                            // which completes the lookahead "(?!".
                            groupState.push(NEGATED_GROUP);
                        }

                        else
                        {
                            // Regular group
                            groupState.push(REGULAR_GROUP);
                        }
                        
                        break;

                    case '|':
                        // An escaped '|' is already handled by escape mode above,
                        // so here it is passed through as is
                        if (inEscapeMode)
                        {
                            result.append("\\|");
                        }
                        
                        else
                        {
                            result.append('|');
                        }
                        
                        break;

                    // A '}' with no open group is copied literally. A '{' that is never closed
                    // leaves its '(' without a matching ')'.
                    case '}':
                        // Closing a group of some sort - check the stack to
                        // see what type was it
                        if (!groupState.isEmpty())
                        {
                            // End of a group
                            result.append(")");

                            // If it was a negated one, append a '.*'
                            if (groupState.pop() == NEGATED_GROUP)
                            {
                                result.append(".*");
                            }
                        }

                        else
                        {
                            // No group - just output the char
                            result.append('}');
                        }
                        
                        break;

                    default:
                        result.append(ch);
                        break;
                }
            }
     }

        return result.toString();
    }
}
