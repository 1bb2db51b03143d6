<!-- Example scenario for example.con. Time is hh:mm:ss; StartFire takes "x y" (cells 1..40, zero corner top left);
     SendMail takes "from:to:text" as one word (no spaces in the text). -->
<Scenario>
  <SessionInfo/>
  <Events>
    <Event Time="00:00:01" Type="SetWindSpeed" Value="3"/>
    <Event Time="00:00:01" Type="SetWindDirection" Value="45"/>
    <Event Time="00:00:05" Type="StartFire" Value="18 20"/>
    <Event Time="00:00:30" Type="SendMail" Value="Manager:All:Smoke_seen_west_of_the_lake"/>
    <Event Time="00:05:00" Type="End" Value=""/>
  </Events>
</Scenario>
