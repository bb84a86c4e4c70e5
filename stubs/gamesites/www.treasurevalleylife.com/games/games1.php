<html><body>
<a href="tetris.swf">Tetris</a>
<a href="http://www.treasurevalleylife.com/games/snake.swf">Snake</a>
</body></html>
